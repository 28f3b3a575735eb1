/*
 * Handles DisplayBios buttons by mode: mode 0 closes the screen, and any other mode loads the
 * student photo through Glide into BitmapSaveTarget mode 0, which saves it, shows it and hides the
 * container.
 */
package app.studentdata;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import cynenor.mywcsc.DisplayBios;

/**
 * Mode 0 finishes after its exit transition and then closes the screen. Any other mode fetches the student photo.
 */
public final class BiosClickListener implements View.OnClickListener {
	
	public final int mode;
	public final DisplayBios bios;

	public BiosClickListener(DisplayBios displayBios, int flag) {
		this.mode = flag;
		this.bios = displayBios;
	}

	@Override
	public final void onClick(View v) {
		switch (mode) {
		case 0:
			bios.supportFinishAfterTransition();
			bios.finish();
			break;
		default:
			// Only the number modulo 1000000 names the file, so "1234567" gives 234567.jpg; a
			// non-numeric regNo makes parseInt throw.
			String photoUrl = ("https://school.example/portal/grpimages/"
					+ String.valueOf(Integer.parseInt(bios.regNo) % 1000000) + ".jpg").replaceAll(" ", "%20");
			bios.container.setVisibility(View.VISIBLE);
			com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(bios);
			com.bumptech.glide.RequestBuilder requestBuilder = requestManager
					.load(photoUrl);
			requestBuilder.into(new BitmapSaveTarget(bios, 0));
			break;
		}
	}
}
