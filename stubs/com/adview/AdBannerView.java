// Stand-in for the ad service's banner view (AdView, ad id Const.ADVIEW_ID): a plain Android View
// that keeps its ad id and shows nothing; no ad is requested.
package com.adview;

import android.content.Context;
import android.view.View;

public class AdBannerView extends View {
	private final String adId;

	public AdBannerView(Context context, String adId) {
		super(context);
		this.adId = adId;
	}
}
