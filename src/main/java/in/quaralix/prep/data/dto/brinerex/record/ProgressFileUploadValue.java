/*
 * Carries one public, mutable integer progress value for a file upload.
 */
package in.quaralix.prep.data.dto.brinerex.record;

public class ProgressFileUploadValue {
    public int progress = 0;

    public ProgressFileUploadValue(int progress) {
        this.progress = progress;
    }
}
