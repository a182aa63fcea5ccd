// Stand-in for the AdWords conversion-tracking SDK's AdWordsConversionReporter: keeps the conversions it is told of.
package com.google.ads.conversiontracking;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AdWordsConversionReporter {
    static final List<List<Object>> conversions = Collections.synchronizedList(new ArrayList<>());

    public static void reportWithConversionId(Context context, String conversionId, String label, String value,
                                              boolean isRepeatable) {
        conversions.add(Arrays.asList(conversionId, label, value, isRepeatable));
    }
}
