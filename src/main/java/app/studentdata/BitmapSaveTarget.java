/*
 * Receives an image loaded by Glide, writes it as JPEG into the app's private files and shows it
 * on one of three screens, chosen by mode: mode 0 is DisplayBios, mode 1 is Home and any other
 * mode is Login. Every outcome, whether the image loaded, failed or was cleared, hides that
 * screen's loading view, so a caller shows the view before starting the load. The target field is
 * cast to the screen type that matches the mode.
 */
package app.studentdata;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.io.File;

import cynenor.mywcsc.DisplayBios;
import cynenor.mywcsc.Home;
import cynenor.mywcsc.Login;

public final class BitmapSaveTarget extends CustomTarget<Drawable> {

	public final int mode;
	public final AppCompatActivity target;

	public BitmapSaveTarget(AppCompatActivity context, int flag) {
		super();
		this.mode = flag;
		this.target = context;
	}

	@Override
	public final void onLoadCleared(Drawable placeholder) {
		switch (mode) {
		case 0:
			((DisplayBios)target).container.setVisibility(View.GONE);
			break;
		case 1:
			((Home)target).loadingLayout.setVisibility(View.GONE);
			break;
		default:
			((Login)target).loadingLayout.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public final void onLoadFailed(Drawable errorDrawable) {
		switch (mode) {
		case 0:
			((DisplayBios)target).container.setVisibility(View.GONE);
			break;
		case 1:
			((Home)target).loadingLayout.setVisibility(View.GONE);
			break;
		default:
			((Login)target).loadingLayout.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public final void onResourceReady(Drawable resource, Transition transition) {
		switch (mode) {
		case 0:
			// The cast assumes Glide delivered a BitmapDrawable. The bitmap is re-encoded at JPEG
			// quality 100, and that byte array is what gets saved.
			Bitmap bitmap = ((BitmapDrawable)resource).getBitmap();
			ByteArrayOutputStream bas = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bas);
			byte[] imageArray = bas.toByteArray();
			DisplayBios dbtarget = (DisplayBios)target;
			File file = new File(dbtarget.getFilesDir(), dbtarget.photoFileName);
			// Both branches make the same write, so writeFile receives the bytes whether or not
			// the photo file already exists.
			if (!file.exists()) {
				StudentUtils.writeFile(dbtarget, dbtarget.photoFileName, imageArray);
			} else {
				StudentUtils.writeFile(dbtarget, dbtarget.photoFileName, imageArray);
			}
			dbtarget.photo.setImageBitmap(bitmap);
			dbtarget.container.setVisibility(View.GONE);
			break;
		case 1:
			Bitmap bitmap1 = ((BitmapDrawable)resource).getBitmap();
			ByteArrayOutputStream bas1 = new ByteArrayOutputStream();
			bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, bas1);
			byte[] imageArray1 = bas1.toByteArray();
			Home context = (Home)target;
			File file1 = new File(context.getFilesDir(), context.photoFileName);
			if (!file1.exists()) {
				StudentUtils.writeFile(context, context.photoFileName, imageArray1);
			} else {
				StudentUtils.writeFile(context, context.photoFileName, imageArray1);
			}
			context.img_photo.setImageBitmap(bitmap1);
			context.loadingLayout.setVisibility(View.GONE);
			break;
		default:
			Bitmap bitmap2 = ((BitmapDrawable)resource).getBitmap();
			ByteArrayOutputStream bas2 = new ByteArrayOutputStream();
			bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, bas2);
			byte[] imageArray2 = bas2.toByteArray();
			Login login = (Login)target;
			// Before saving, every file ending in .jpg in the app's files directory is deleted, so
			// photos from an earlier login do not remain.
			for (String name : login.fileList()) {
				if (name.endsWith(".jpg")) {
					login.deleteFile(name);
				}
			}
			File file2 = new File(login.getFilesDir(), login.photoFileName);
			if (!file2.exists()) {
				StudentUtils.writeFile(login, login.photoFileName, imageArray2);
			} else {
				// Only the Login mode deletes an existing photo file before passing the new bytes
				// to writeFile.
				login.deleteFile(login.photoFileName);
				StudentUtils.writeFile(login, login.photoFileName, imageArray2);
			}
			// Unlike the other modes, the Login mode saves the photo without putting it into an
			// ImageView.
			login.loadingLayout.setVisibility(View.GONE);
			break;
		}
	}
}
