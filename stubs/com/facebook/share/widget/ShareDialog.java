// Stand-in for the Facebook SDK's ShareDialog: Facebook can't be reached here, so it keeps each post it is asked to share.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareLinkContent;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog {
    static final List<ShareLinkContent> shared = new ArrayList<>();

    public static void show(Activity activity, ShareLinkContent content) { shared.add(content); }
}
