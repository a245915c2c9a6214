/*
 * Stand-in for the Fyber SDK's banner: start adds a placeholder view of its size at its position
 * (a Gravity) over the activity's content; show, hide and destroy act on that view, and the
 * listener hears of the load, the clicks and the errors.
 */
package com.fyber.ads.banners;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fyber.ads.Ad;
import com.fyber.ads.AdFormat;

public class BannerAd extends Ad {
	private final BannerSize size;
	private int position = Gravity.BOTTOM;
	private View view;
	private boolean destroyed;

	public BannerAd(BannerSize size) {
		super(AdFormat.BANNER);
		this.size = size;
	}

	public BannerAd withPosition(int position) {
		this.position = position;
		if (view != null) {
			view.setLayoutParams(layout());
		}
		return this;
	}

	public boolean canStart() {
		return view == null && !destroyed;
	}

	@Override
	public void start(Activity activity) {
		if (!canStart()) {
			error(destroyed ? "The banner was destroyed" : "The banner is already started");
			return;
		}
		view = new View(activity);
		view.setBackgroundColor(Color.GRAY);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View clicked) {
				if (listener != null) {
					((BannerAdListener) listener).onAdClicked(BannerAd.this);
				}
			}
		});
		activity.addContentView(view, layout());
		if (listener != null) {
			((BannerAdListener) listener).onAdLoaded(this);
		}
	}

	public void show() {
		if (view == null) {
			error(destroyed ? "The banner was destroyed" : "The banner is not started");
		} else {
			view.setVisibility(View.VISIBLE);
		}
	}

	public void hide() {
		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}

	public void destroy() {
		if (view != null) {
			((ViewGroup) view.getParent()).removeView(view);
			view = null;
		}
		destroyed = true;
	}

	private FrameLayout.LayoutParams layout() {
		return new FrameLayout.LayoutParams(size.getWidth(), size.getHeight(), position | Gravity.CENTER_HORIZONTAL);
	}

	private void error(String message) {
		if (listener != null) {
			((BannerAdListener) listener).onAdError(this, message);
		}
	}
}
