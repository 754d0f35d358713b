/*
 * Three states of an image load: loading, succeeded, or failed.
 */
package unnamed

sealed interface ImageLoading {
    data object Loading : ImageLoading
    data object Success : ImageLoading
    data object Failure : ImageLoading
}
