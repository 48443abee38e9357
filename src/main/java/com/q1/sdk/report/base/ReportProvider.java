package com.q1.sdk.report.base;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.q1.common.Q1ContextWrapper;

/**
 * A provider declared in the manifest, so that Android creates it at app start: it sets up the
 * SDK's context and registers its module or platform. It serves no data.
 */
public abstract class ReportProvider extends ContentProvider {

    protected abstract void initModule();

    @Override
    public boolean onCreate() {
        Q1ContextWrapper.init(getContext());
        initModule();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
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
