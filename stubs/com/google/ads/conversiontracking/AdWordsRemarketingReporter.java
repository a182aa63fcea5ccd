// Stand-in for the AdWords conversion-tracking SDK's AdWordsRemarketingReporter: keeps the remarketing pings it is told of.
package com.google.ads.conversiontracking;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AdWordsRemarketingReporter {
    static final List<List<Object>> pings = Collections.synchronizedList(new ArrayList<>());

    public static void reportWithConversionId(Context context, String conversionId, String label, String screenName,
                                              Map<String, Object> customParameters) {
        pings.add(Arrays.asList(conversionId, label, screenName, customParameters));
    }
}
