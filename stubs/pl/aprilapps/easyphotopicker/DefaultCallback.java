// Stand-in for EasyImage (pl.aprilapps.easyphotopicker.DefaultCallback): the base class callers extend to receive
// EasyImage's results.
package pl.aprilapps.easyphotopicker;

public abstract class DefaultCallback implements EasyImage.Callbacks {
}
