// Stand-in for Firebase Auth's AuthResult: the result a sign-in task completes with.
package com.google.firebase.auth;

public interface AuthResult {
}
