/*
 * Turns a picked image Uri into a downscaled JPEG copy in the app's cache and returns the copy's
 * path. getFilePathFromUri first resolves the Uri to a filesystem path, covering document
 * providers, content Uris and file Uris, and uses getDataColumn for MediaStore-style lookups. It
 * then reads the image bounds and picks a target size no wider than 960 and no taller than 1280.
 * Next it decodes with a sample size, scales the result onto a canvas of exactly that size,
 * applies the EXIF rotation and writes the file. It returns null when no image bounds can be read
 * or memory runs out.
 */
package com.pelrebex.stylishtext.utility;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import com.pelrebex.stylishtext.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class ImageFileUtils {
    public static final int DEFAULT_VALUE = 0;

    static {
        new SimpleDateFormat("yyyyMMdd_HHmmss");
    }

    /** getFilePathFromUri under the name the story editor calls. */
    public static String getPath(Context context, Uri uri) {
        return getFilePathFromUri(context, uri);
    }

    public static String getFilePathFromUri(Context context, Uri uri) {
        String filePath = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                // External storage ids have the form volume:relative/path; only the primary volume
                // is mapped to a path, and other volumes leave filePath null.
                if ("primary".equalsIgnoreCase(parts[0])) {
                    filePath = Environment.getExternalStorageDirectory() + "/" + parts[1];
                }
            } else {
                if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    // Downloads document ids are parsed as a numeric row id; other ids leave
                    // filePath null.
                    try {
                        filePath = getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(DocumentsContract.getDocumentId(uri)).longValue()), null, null);
                    } catch (NumberFormatException e) {
                        filePath = null;
                    }
                } else {
                    if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        String[] mediaParts = DocumentsContract.getDocumentId(uri).split(":");
                        String type = mediaParts[0];

                        // Media ids are "type:id"; types other than image, video or audio give no
                        // Uri and leave filePath null.
                        Uri contentUri = "image".equals(type) ? android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI : "video".equals(type) ? android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI : "audio".equals(type) ? android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : null;
                        if (contentUri != null) {
                            filePath = getDataColumn(context, contentUri, "_id=?", new String[]{mediaParts[1]});
                        }
                    }
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // For this photos provider the last path segment is taken as the file path; other
            // content Uris are looked up through their _data column.
            if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                filePath = uri.getLastPathSegment();
            } else {
                filePath = getDataColumn(context, uri, null, null);
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only decode, which fills only outWidth and outHeight. A path that stayed null or
        // a file that is not an image leaves them non-positive, so the method returns null.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

        float imgRatio = (float) actualWidth / actualHeight;
        float actualHeightF = (float) actualHeight;
        int targetHeight;
        int targetWidth;
        // An image at most 960 wide and 1280 tall keeps its size. Otherwise the limiting side is
        // fixed and the other side is scaled by the aspect ratio. A 1000x4000 (width x height)
        // image has ratio 0.25 and becomes 320x1280, and 4000x3000 has ratio 1.33 and becomes
        // 960x720. A ratio of exactly 0.75, as in 3000x4000, gives 960x1280.
        if (!(actualHeightF > 1280.0f) && !(actualWidth > 960.0f)) {
            targetHeight = actualHeight;
            targetWidth = actualWidth;
        } else if (imgRatio < 0.75f) {
            targetWidth = (int) ((1280.0f / actualHeightF) * actualWidth);
            targetHeight = (int) 1280.0f;
        } else {
            if (imgRatio > 0.75f) {
                targetHeight = (int) ((960.0f / actualWidth) * actualHeightF);
            } else {
                targetHeight = (int) 1280.0f;
            }
            targetWidth = (int) 960.0f;
        }
        int sampleSize = 1;
        // Takes the smaller of the two rounded ratios; for 4000x3000 aimed at 960x720, both are
        // round(4.17) = 4.
        if (actualHeight > targetHeight || actualWidth > targetWidth) {
            int heightRatio = Math.round(((float) actualHeight) / ((float) targetHeight));
            int widthRatio = Math.round(((float) actualWidth) / ((float) targetWidth));
            if (heightRatio < widthRatio) {
                widthRatio = heightRatio;
            }
            sampleSize = widthRatio;
        }
        float totalPixels = (float) (actualWidth * actualHeight);
        // Raises the sample size until the decoded pixel count is at most twice the target's. In
        // that example 12,000,000 / 16 = 750,000 is under 2 x 960 x 720 = 1,382,400, so 4 stays.
        while (true) {
            if (totalPixels / ((float) (sampleSize * sampleSize)) <= ((float) ((targetWidth * targetHeight) * 2))) {
                break;
            }
            sampleSize++;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16384];
        try {
            // After this real decode, options.outWidth and outHeight describe the sampled bitmap,
            // which the scale ratios below rely on.
            bitmap = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
        Bitmap scaledBitmap;
        try {
            scaledBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
        float targetWidthF = (float) targetWidth;
        // ratioX and ratioY stretch the sampled bitmap to exactly the target size. The scale is
        // about the canvas centre and the bitmap is drawn centred, so it fills the canvas.
        float ratioX = targetWidthF / ((float) options.outWidth);
        float targetHeightF = (float) targetHeight;
        float ratioY = targetHeightF / ((float) options.outHeight);
        float middleX = targetWidthF / 2.0f;
        float middleY = targetHeightF / 2.0f;
        Matrix matrix = new Matrix();
        matrix.setScale(ratioX, ratioY, middleX, middleY);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(matrix);
        // Paint flag 2 is FILTER_BITMAP_FLAG, which smooths the scaled pixels.
        canvas.drawBitmap(bitmap, middleX - (bitmap.getWidth() / 2.0f), middleY - (bitmap.getHeight() / 2.0f), new Paint(2));
        try {
            // EXIF orientation is read from the source file, not the scaled copy. Values 6, 3 and
            // 8 rotate by 90, 180 and 270 degrees, any other value keeps an identity matrix, and
            // an IOException leaves the bitmap unrotated.
            int attributeInt = new ExifInterface(filePath).getAttributeInt("Orientation", DEFAULT_VALUE);
            Log.d("EXIF", "Exif: " + attributeInt);
            Matrix rotationMatrix = new Matrix();
            if (attributeInt == 6) {
                rotationMatrix.postRotate(90.0f);
                Log.d("EXIF", "Exif: " + attributeInt);
            } else if (attributeInt == 3) {
                rotationMatrix.postRotate(180.0f);
                Log.d("EXIF", "Exif: " + attributeInt);
            } else if (attributeInt == 8) {
                rotationMatrix.postRotate(270.0f);
                Log.d("EXIF", "Exif: " + attributeInt);
            }
            // A 90 or 270 degree matrix swaps the output's width and height, so for example
            // 960x720 becomes 720x960.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, DEFAULT_VALUE, DEFAULT_VALUE,
                    scaledBitmap.getWidth(), scaledBitmap.getHeight(), rotationMatrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Output goes under the cache directory in the app_folder_name/Photo folder, which is
        // created on first use. The file is named IMG_ plus a yyyyMMdd_HHmmss timestamp plus
        // MJ.jpg and is written at JPEG quality 100.
        File file = new File(context.getCacheDir().getPath(), ("/" + context.getResources().getString(R.string.app_folder_name)) + "/Photo");
        if (!file.exists()) {
            file.mkdirs();
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String absolutePath = file.getAbsolutePath();
        String outputPath = absolutePath + "/IMG_" + timeStamp + "MJ.jpg";
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(outputPath);
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return outputPath;
    }

    /**
     * Queries only the _data column and returns its value from the first row, or null when the
     * cursor is null or empty. The cursor is closed on every path, including when
     * getColumnIndexOrThrow throws because the column is absent.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
