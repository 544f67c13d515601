/*
 * Reads the material library's drawable ids by reflection, then pins the first id and checks that
 * ids rise in field-name order.
 */
package com.norravex.xiaomaer

import org.junit.Assert.assertEquals
import org.junit.Test

class MaterialDrawableIdsTest {
    @Test
    fun theIdsKeepTheirValuesRisingInNameOrder() {
        val fields = Class.forName("com.google.android.material.R\$drawable").declaredFields.sortedBy { it.name }
        val ids = fields.map { it.getInt(null) }
        assertEquals(2131230754, ids.first())
        assertEquals(ids.sorted(), ids)
    }
}
