/*
 * Starts SafeDK from a content provider's onCreate, which Android calls during app startup because
 * the provider is declared in the manifest, and answers every data call with no data.
 */
package com.safedk.android;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Created by Android as the app starts (declared in the manifest): starts SafeDK. It serves no
 * content.
 */
public class SafeDKStartProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        SafeDK.start(getContext());
        // Returning true tells Android the provider loaded; nothing else in the provider does any
        // work.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No content is served: queries and getType return null, inserts return no URI, and
        // deletes and updates report zero rows.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
