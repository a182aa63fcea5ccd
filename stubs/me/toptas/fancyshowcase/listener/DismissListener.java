// Stands in for FancyShowCaseView (me.toptas.fancyshowcase.listener.DismissListener): told when a
// show case is dismissed (onSkipped: shown no more; this stand-in keeps no "show once" ids, so it
// never skips).
package me.toptas.fancyshowcase.listener;

public interface DismissListener {
    void onDismiss(String id);

    void onSkipped(String id);
}
