package net.qiujuer.genius.blur;

import android.graphics.Bitmap;

/**
 * Stand-in for Genius' blur library (not served here): blurs a picture by averaging each pixel's
 * neighbours within the radius, across and then down.
 */
public class StackBlur {

    public static Bitmap blur(Bitmap original, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap && original.isMutable() ? original : original.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        pass(pixels, w, h, 1, w, radius);
        pass(pixels, h, w, w, 1, radius);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Averages each line of n pixels (step apart; lines start `next` apart) over the radius. */
    private static void pass(int[] pixels, int n, int lines, int step, int next, int radius) {
        int[] line = new int[n];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < n; i++) {
                line[i] = pixels[l * next + i * step];
            }
            for (int i = 0; i < n; i++) {
                int[] sum = new int[4];
                // Each neighbour within the radius counts equally and the window shrinks at the
                // edges, while a stack blur weighs nearer pixels more.
                int from = Math.max(0, i - radius), to = Math.min(n - 1, i + radius);
                for (int k = from; k <= to; k++) {
                    for (int c = 0; c < 4; c++) {
                        sum[c] += line[k] >>> (c * 8) & 0xFF;
                    }
                }
                int pixel = 0;
                for (int c = 0; c < 4; c++) {
                    pixel |= sum[c] / (to - from + 1) << (c * 8);
                }
                pixels[l * next + i * step] = pixel;
            }
        }
    }
}
