/*
 * Stand-in for the image-loading library's request manager under its obfuscated name c_2 (no
 * served build has it). Only the chain the album calls: c_2.b(context).f().a(model).a(sizeMultiplier)
 * .a(imageView). It decodes the file path or drawable resource, down-sampled by the multiplier, into
 * the ImageView at once, on the calling thread.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class c_2 {
    private final Context context;

    private c_2(Context context) {
        this.context = context;
    }

    public static c_2 b(Context context) {
        return new c_2(context);
    }

    /** Starts a request that loads a bitmap. */
    public Request f() {
        return new Request();
    }

    public class Request {
        private String path;
        private Integer resId;
        private float sizeMultiplier = 1f;

        public Request a(String path) {
            this.path = path;
            return this;
        }

        public Request a(Integer resId) {
            this.resId = resId;
            return this;
        }

        public Request a(float sizeMultiplier) {
            this.sizeMultiplier = sizeMultiplier;
            return this;
        }

        public void a(ImageView target) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = Math.max(1, Integer.highestOneBit(Math.round(1f / sizeMultiplier)));
            Bitmap bitmap = resId != null
                    ? BitmapFactory.decodeResource(context.getResources(), resId, options)
                    : BitmapFactory.decodeFile(path, options);
            target.setImageBitmap(bitmap);
        }
    }
}
