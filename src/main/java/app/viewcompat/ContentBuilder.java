/*
 * Setters fill in extras, link URI and flags, then build() returns the ContentWrapper.
 */
package app.viewcompat;

import android.net.Uri;
import android.os.Bundle;

/** Builder of a ContentWrapper. */
public interface ContentBuilder {
    ContentWrapper build();

    void setExtras(Bundle bundle);

    void setLinkUri(Uri uri);

    void setFlags(int flags);
}
