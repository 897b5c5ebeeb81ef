/*
 * Shows a document file inside this frame. displayFile first releases any previous file. It then
 * opens the file, renders every page to a bitmap as wide as the screen, and stacks the pages in a
 * vertical scroll view. On any failure it releases the file and shows a centered text with the
 * file's name instead. The renderer and descriptor stay open until onStopDisplay or the next
 * displayFile.
 */
package com.solsaza.minhang.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;

/**
 * Document view. A PDF is drawn page under page with Android's PdfRenderer; when the renderer
 * cannot open the file (or cannot run), the view shows the file's name instead.
 */
public class SuperFileView2 extends FrameLayout {
    private ParcelFileDescriptor mDescriptor;
    private PdfRenderer mRenderer;

    public SuperFileView2(Context context) {
        super(context);
    }

    public SuperFileView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void displayFile(File file) {
        // Releases the renderer and file of an earlier call before this file is opened.
        onStopDisplay();
        // Removes the previous pages or name text, so only this file's content is shown.
        removeAllViews();
        LinearLayout pages = new LinearLayout(getContext());
        pages.setOrientation(LinearLayout.VERTICAL);
        try {
            mDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            mRenderer = new PdfRenderer(mDescriptor);
            if (mRenderer.getPageCount() == 0) {
                // A document with no pages goes to the name fallback, like a file the renderer
                // rejects.
                throw new IllegalStateException("renderer read no page");
            }
            int width = getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < mRenderer.getPageCount(); i++) {
                PdfRenderer.Page page = mRenderer.openPage(i);
                // The height keeps the page's aspect ratio through integer division: a screen 1080
                // px wide and a 612 × 792 page give 1080 × 792 / 612 = 1397 px.
                Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                // Rendering draws onto the bitmap's existing pixels, so the white fill gives pages
                // without their own background a white page.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // Closed before the next openPage, because PdfRenderer allows only one open page
                // at a time.
                page.close();
                ImageView iv = new ImageView(getContext());
                iv.setAdjustViewBounds(true);
                iv.setImageBitmap(bitmap);
                pages.addView(iv);
            }
            ScrollView scrollView = new ScrollView(getContext());
            scrollView.addView(pages);
            addView(scrollView);
        } catch (Exception | LinkageError e) {
            // Releases whatever was opened before the failure, for example a descriptor whose
            // renderer could not be built.
            onStopDisplay();
            TextView name = new TextView(getContext());
            name.setGravity(Gravity.CENTER);
            name.setText(file.getName());
            addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Closes the renderer and the file.
     */
    public void onStopDisplay() {
        try {
            if (mRenderer != null) {
                mRenderer.close();
            }
            if (mDescriptor != null) {
                mDescriptor.close();
            }
        } catch (Exception | LinkageError ignored) {
        }
        // Nulled even when close threw, so a later call does not try to close the same objects
        // again.
        mRenderer = null;
        mDescriptor = null;
    }
}
