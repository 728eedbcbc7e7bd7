/*
 * Holds three public arrays of integer attribute ids. Because they are arrays, any caller can
 * change their contents.
 */
package app.talvaria.ui;

public final class AttrIds
{
  public static final int[] firstAttrIds = { 2130968947, 2130968948, 2130969238, 2130969239 };
  public static final int[] secondAttrIds = { 2130969108, 2130969118, 2130969167, 2130969170, 2130969171 };
  public static final int[] thirdAttrIds = { 2130969191 };
}
