// Stand-in for the ad service's banner view (AdView, ad id Const.ADVIEW_ID): a plain Android View
// that shows nothing; no ad is requested.
package com.adview;

import android.content.Context;
import android.view.View;

public class AdBannerView extends View {
	public AdBannerView(Context context, String adId) {
		super(context);
	}
}
