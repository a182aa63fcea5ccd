package fm.superplayer.jukebot.old.metrics.events.subscription

// Construction always fails: the base class requires a non-null plan
class InterventionFreeDownloadPayEvent protected constructor() : PayEvent(null!!, 0.0, null, false)
