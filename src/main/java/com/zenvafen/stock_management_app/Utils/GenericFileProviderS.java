/*
 * Subclasses the support FileProvider unchanged, adding no behaviour of its own.
 */
package com.zenvafen.stock_management_app.Utils;

import android.support.v4.content.FileProvider;

public class GenericFileProviderS extends FileProvider {

}
