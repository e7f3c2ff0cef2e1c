/*
 * Unsupported-operation exception that names the ApiFeature that is not available.
 */
package tasks.api;

import common.ApiFeature;

public final class MissingFeatureException extends UnsupportedOperationException {
    public final ApiFeature feature;

    public MissingFeatureException(ApiFeature feature) {
        this.feature = feature;
    }

    @Override
    public final String getMessage() {
        // A null feature yields "Missing null", because String.valueOf turns null into that text.
        return "Missing ".concat(String.valueOf(this.feature));
    }
}
