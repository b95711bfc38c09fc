/*
 * Public abstract subclass of InteractiveAnimator that declares no members of its own.
 */
package widget.indicator.impl;

public abstract class PageIndicatorBase extends InteractiveAnimator {
}
