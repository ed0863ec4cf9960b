// Stand-in for com.rizzi.bouquet.ResourceType (bouquet PDF reader, not served here): only Asset, which the
// app's AppPdfView builds from a raw resource id.
package com.rizzi.bouquet

import androidx.annotation.RawRes

sealed class ResourceType {
    data class Asset(@RawRes val assetId: Int) : ResourceType()
}
