// Stand-in for what a camera sees at the named places of a station (part of the back-end
// stand-in, see BackendServer): each place shows its own picture, drawn from the place's name
// (coloured bands of seeded widths and shades). The VPS stand-in (GarviroRoutes, POST .../geopose)
// recognises a place by comparing a camera image with these pictures; tests show one of them to the
// camera device stand-in (stubs.arcore.ArCameraDevice).
package stubs.server;

import java.util.Random;

public final class StationScenes {

    private StationScenes() {
    }

    /** The picture seen at the place named [place], as ARGB pixels, row by row. */
    public static int[] picture(String place, int width, int height) {
        Random random = new Random(place.hashCode());
        int bands = 6;
        int[] edges = new int[bands + 1];
        int[] top = new int[bands], bottom = new int[bands];
        double[] weights = new double[bands];
        double sum = 0;
        for (int i = 0; i < bands; i++) {
            weights[i] = 0.3 + random.nextDouble();
            sum += weights[i];
            top[i] = 0xFF000000 | random.nextInt(0x1000000);
            bottom[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        double acc = 0;
        for (int i = 0; i < bands; i++) {
            edges[i] = (int) Math.round(acc / sum * width);
            acc += weights[i];
        }
        edges[bands] = width;
        int split = height / 3 + random.nextInt(Math.max(1, height / 3));
        int[] out = new int[width * height];
        for (int b = 0; b < bands; b++) {
            for (int y = 0; y < height; y++) {
                int colour = y < split ? top[b] : bottom[b];
                for (int x = edges[b]; x < edges[b + 1]; x++) out[y * width + x] = colour;
            }
        }
        return out;
    }
}
