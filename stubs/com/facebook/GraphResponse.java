// Stand-in for the Facebook SDK's GraphResponse: handed to GraphRequest callbacks beside the answer.
package com.facebook;

public class GraphResponse {
    GraphResponse() {}
}
