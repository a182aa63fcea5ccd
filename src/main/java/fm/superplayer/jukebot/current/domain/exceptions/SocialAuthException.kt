package fm.superplayer.jukebot.current.domain.exceptions

class SocialAuthException : Exception {

    enum class Type {
        NULL_ACCESS_TOKEN,
        EXPIRED_ACCESS_TOKEN
    }

    // The type is accepted but not kept
    constructor(cause: Throwable? = null, type: Type): super(cause)

    /**
     * Passing null or omitting the first argument is ambiguous between the two constructors.
     */
    constructor(message: String? = null, type: Type):super(message)

}
