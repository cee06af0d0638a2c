// Stand-in for android-pdf-viewer's com.github.barteksc.pdfviewer.PDFView: rendering needs pdfium,
// so this View draws nothing; load() reads the stream on a worker thread, counts the pages with
// PDFBox and reports onLoad (or onError for bytes that are no PDF) on the main thread.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PDFView extends View {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public class Configurator {

        private final InputStream stream;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        /**
         * Ignored, as is every option here except onLoad and onError; the library applies them to
         * its rendered view.
         */
        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            return this;
        }

        public Configurator onDraw(OnDrawListener onDrawListener) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener onPageScrollListener) {
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        /**
         * Ignored, so PDFBox opens the file without a password and an encrypted PDF ends in
         * onError, while the library passes the password to pdfium.
         */
        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(Object scrollHandle) {
            return this;
        }

        /** Reads the whole stream on a worker thread; the result is posted to the main thread. */
        public void load() {
            new Thread(this::read).start();
        }

        private void read() {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = stream.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                final int pages;
                try (PDDocument document = PDDocument.load(bytes.toByteArray())) {
                    pages = document.getNumberOfPages();
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Throws if onLoad was never set, while the library skips an unset
                        // listener.
                        onLoadCompleteListener.loadComplete(pages);
                    }
                });
            } catch (final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Throws if onError was never set, while the library logs the error
                        // instead.
                        onErrorListener.onError(e);
                    }
                });
            }
        }
    }
}
