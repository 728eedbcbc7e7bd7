/*
 * Fills the main screen's ad container when a native ad finishes loading. It checks that the
 * loaded ad is the one the activity holds, then inflates the ad layout and adds the ad choices
 * view. Next it fills in the title, body, social context, sponsored label and call to action.
 * Finally it registers the layout so the ad library tracks clicks on the title and button. The
 * other callbacks do nothing, so a load error leaves the container unchanged.
 */
package app.talvaria.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaria.pdf.docscanner.MainActivity;
import com.talvaria.pdf.docscanner.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;

public class NativeAdBinder
  implements NativeAdListener
{
  public final MainActivity activity;
  
  public NativeAdBinder(MainActivity activity) {this.activity = activity;}
  
  @Override
  public void onAdClicked(Ad ad) {}
  
  @Override
  public void onAdLoaded(Ad ad)
  {
    MainActivity activity = this.activity;
    NativeAd nativeAd = activity.nativeAd;
    // Ignores callbacks for any ad other than the activity's current one, such as an older request
    // that finishes late.
    if ((nativeAd != null) && (nativeAd == ad))
    {
      // Drops any view registration from an earlier binding before the new layout is bound.
      nativeAd.unregisterView();
      LayoutInflater inflater = LayoutInflater.from(activity);
      NativeAdLayout adLayout = activity.nativeAdContainer;
      // Inflated without attaching to the container, so its size comes only from the layout params
      // given to addView below.
      LinearLayout bannerContainer = activity.bannerContainer = (LinearLayout)inflater.inflate(R.layout.native_ad_layout, adLayout, false);
      activity.nativeAdContainer.removeView(bannerContainer);
      // -1 is MATCH_PARENT, so the ad fills the container's width at a fixed height of 800 pixels.
      activity.nativeAdContainer.addView(activity.bannerContainer, new LinearLayout.LayoutParams(-1, 800));
      LinearLayout adChoicesContainer = (LinearLayout)activity.bannerContainer.findViewById(R.id.ad_choices_container);
      AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, activity.nativeAdContainer);
      // Clearing first leaves the options view as the container's only child.
      adChoicesContainer.removeAllViews();
      adChoicesContainer.addView(adOptionsView, 0);
      MediaView iconView = (MediaView)activity.bannerContainer.findViewById(R.id.native_ad_icon);
      TextView titleView = (TextView)activity.bannerContainer.findViewById(R.id.native_ad_title);
      MediaView mediaView = (MediaView)activity.bannerContainer.findViewById(R.id.native_ad_media);
      TextView socialContextView = (TextView)activity.bannerContainer.findViewById(R.id.native_ad_social_context);
      TextView bodyView = (TextView)activity.bannerContainer.findViewById(R.id.native_ad_body);
      TextView sponsoredLabel = (TextView)activity.bannerContainer.findViewById(R.id.native_ad_sponsored_label);
      Button callToActionButton = (Button)activity.bannerContainer.findViewById(R.id.native_ad_call_to_action);
      titleView.setText(nativeAd.getAdvertiserName());
      bodyView.setText(nativeAd.getAdBodyText());
      socialContextView.setText(nativeAd.getAdSocialContext());
      if (nativeAd.hasCallToAction())
      {
        callToActionButton.setVisibility(0);
      }
      else
      {
        // Invisible rather than gone, so the button keeps its place in the layout.
        callToActionButton.setVisibility(4);
      }
      callToActionButton.setText(nativeAd.getAdCallToAction());
      sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
      // Only the title and the button respond to clicks. The body, social context and label are
      // shown but are not clickable.
      ArrayList<View> clickableViews = new ArrayList<>();
      clickableViews.add(titleView);
      clickableViews.add(callToActionButton);
      // The media and icon views are passed separately so the ad library can fill them with the
      // ad's creative and icon.
      nativeAd.registerViewForInteraction(activity.bannerContainer, mediaView, iconView, clickableViews);
    }
  }
  
  @Override
  public void onError(Ad ad, AdError adError) {}
  
  @Override
  public void onLoggingImpression(Ad ad) {}
  
  @Override
  public void onMediaDownloaded(Ad ad) {}
}
