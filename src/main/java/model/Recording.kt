package model

import java.io.File

/**
 * One saved recording as the list shows it. isSelected marks the recording that is playing.
 * A plain class, so two recordings are equal only when they are the same object.
 */
class Recording(
    val file: File,
    val name: String,
    val duration: String,
    val date: String,
    var isSelected: Boolean
)
