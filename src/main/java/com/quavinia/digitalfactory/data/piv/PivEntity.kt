package com.quavinia.digitalfactory.data.piv

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Table of the database schema with no DAO: no code reads or writes it. Its rows are keyed by the
 * station uic.
 */
@Entity
data class PivEntity(
    @PrimaryKey
    val uic: String,
)
