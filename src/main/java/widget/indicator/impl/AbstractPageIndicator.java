/*
 * Package-private abstract BaseIndicator subclass that adds only a public no-argument constructor.
 */
package widget.indicator.impl;

abstract class AbstractPageIndicator extends BaseIndicator {
    public AbstractPageIndicator() {}
}
