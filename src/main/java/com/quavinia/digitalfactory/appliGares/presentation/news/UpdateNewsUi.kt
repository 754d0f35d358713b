/*
 * Screen-level model for one update-news entry, with a validity check and two ready-made
 * instances.
 */
package com.quavinia.digitalfactory.appliGares.presentation.news

data class UpdateNewsUi(
    val title: String,
    val description: String,
    val imageUrl: String,
    val lotifyUrl: String
) {
    /**
     * Only the title is checked, so an entry with an empty title counts as invalid whatever its
     * other fields hold.
     */
    val isUpdateNewsValid: Boolean
        get() = title.isNotEmpty()

    companion object {
        // Every field is empty, so this instance fails isUpdateNewsValid.
        val initialValue = UpdateNewsUi(
            title = "",
            description = "",
            imageUrl = "",
            lotifyUrl = ""
        )

        val previewValue = UpdateNewsUi(
            title = "Title",
            description = "Description",
            imageUrl = "https://images.example/newfeature/FrameTsts.svg",
            lotifyUrl = "https://lottie.host/1cd3b12d-87f5-461e-9214-ad5771322c12/CpajZHX5V6.lottie"
        )
    }

}
