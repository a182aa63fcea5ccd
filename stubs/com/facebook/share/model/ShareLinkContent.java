// Stand-in for the Facebook SDK's ShareLinkContent: the link post to share.
package com.facebook.share.model;

import android.net.Uri;

/**
 * Unlike the SDK's class, whose values are read through public getters, this stub keeps its fields
 * package-private with no getters.
 */
public final class ShareLinkContent {
    final Uri contentUrl;
    final String contentDescription;
    final String contentTitle;
    final Uri imageUrl;

    private ShareLinkContent(Builder b) {
        contentUrl = b.contentUrl;
        contentDescription = b.contentDescription;
        contentTitle = b.contentTitle;
        imageUrl = b.imageUrl;
    }

    public static class Builder {
        private Uri contentUrl;
        private String contentDescription;
        private String contentTitle;
        private Uri imageUrl;

        public Builder setContentUrl(Uri contentUrl) { this.contentUrl = contentUrl; return this; }

        public Builder setContentDescription(String contentDescription) { this.contentDescription = contentDescription; return this; }

        public Builder setContentTitle(String contentTitle) { this.contentTitle = contentTitle; return this; }

        public Builder setImageUrl(Uri imageUrl) { this.imageUrl = imageUrl; return this; }

        public ShareLinkContent build() { return new ShareLinkContent(this); }
    }
}
