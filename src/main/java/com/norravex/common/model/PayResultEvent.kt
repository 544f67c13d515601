package com.norravex.common.model

/** A WeChat pay result: errCode 0 is success. */
data class PayResultEvent(val errCode: Int)
