/* Stand-in for the Resizer image library: scales an image file down to a target length and writes
   it in the given format and quality; see README. */
package me.echodev.resizer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class Resizer {
    private int targetLength = 1080;
    private int quality = 80;
    private String outputFormat = "JPEG";
    private String outputFilename;
    private String outputDirPath;
    private File sourceImage;

    public Resizer(Context context) {
    }

    /** The length in pixels of the longer side of the result; smaller images are not enlarged. */
    public Resizer setTargetLength(int targetLength) {
        this.targetLength = targetLength;
        return this;
    }

    /** 0..100, for the formats that have a quality. */
    public Resizer setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    /** "JPEG", "PNG" or "WEBP"; also the file extension, in lower case. */
    public Resizer setOutputFormat(String outputFormat) {
        this.outputFormat = outputFormat;
        return this;
    }

    /** The file name of the result, without extension. */
    public Resizer setOutputFilename(String outputFilename) {
        this.outputFilename = outputFilename;
        return this;
    }

    public Resizer setOutputDirPath(String outputDirPath) {
        this.outputDirPath = outputDirPath;
        return this;
    }

    public Resizer setSourceImage(File sourceImage) {
        this.sourceImage = sourceImage;
        return this;
    }

    /** Writes the scaled image to outputDirPath/outputFilename.format and returns that file. */
    public File getResizedFile() throws IOException {
        Bitmap source = BitmapFactory.decodeFile(sourceImage.getPath());
        if (source == null) {
            throw new IOException("Cannot decode " + sourceImage);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        float scale = Math.min(1f, (float) targetLength / Math.max(width, height));
        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);

        File dir = new File(outputDirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File result = new File(dir, outputFilename + "." + outputFormat.toLowerCase(Locale.ROOT));
        try (FileOutputStream out = new FileOutputStream(result)) {
            scaled.compress(Bitmap.CompressFormat.valueOf(outputFormat), quality, out);
        }
        return result;
    }
}
