/*
 * Has no view of its own. onCreate starts the system's image picker only on first creation, so a
 * recreated screen waits for the pending result instead of asking again. onActivityResult takes
 * the chosen addresses from the ClipData, or else from the single data address. It cancels when
 * none came back or fewer than the minimum. It keeps at most max, which is 1 outside MULTIPLE
 * mode, and optionally writes a cache copy of each image through compress and read.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the picture selector stand-in (the library is not served by the registry): a screen
 * with nothing of its own that opens the system's image picker, turns the chosen images into
 * LocalMedia (writing the compressed files the caller asked for) and hands them back as its
 * result. Declared in the manifest with a translucent theme.
 */
public class PictureSelectorActivity extends Activity {
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(PictureSelector.EXTRA_MULTIPLE, false));
            startActivityForResult(pick, PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        Intent in = getIntent();
        int max = in.getIntExtra(PictureSelector.EXTRA_MAX, Integer.MAX_VALUE);
        if (!in.getBooleanExtra(PictureSelector.EXTRA_MULTIPLE, false)) {
            max = 1;
        }
        if (uris.isEmpty() || uris.size() < in.getIntExtra(PictureSelector.EXTRA_MIN, 0)) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<LocalMedia> medias = new ArrayList<>();
        for (int i = 0; i < uris.size() && i < max; i++) {
            Uri uri = uris.get(i);
            String type = getContentResolver().getType(uri);
            String compressPath = null;
            if (in.getBooleanExtra(PictureSelector.EXTRA_COMPRESS, false)) {
                compressPath = compress(uri, i, in.getIntExtra(PictureSelector.EXTRA_QUALITY, 90),
                        in.getIntExtra(PictureSelector.EXTRA_MIN_COMPRESS_KB, 0));
            }
            medias.add(new LocalMedia(uri.toString(), type == null ? "image/*" : type, compressPath));
        }
        setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT, medias));
        finish();
    }

    /** Writes the image to a cache file; null if it cannot be read or written. */
    private String compress(Uri uri, int index, int quality, int minKb) {
        try {
            byte[] bytes = read(uri);
            File file = new File(getCacheDir(), "picture_" + System.currentTimeMillis() + "_" + index + ".jpg");
            OutputStream out = new FileOutputStream(file);
            try {
                Bitmap bitmap = bytes.length >= minKb * 1024L
                        ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                } else {
                    out.write(bytes);
                }
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    private byte[] read(Uri uri) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }
}
