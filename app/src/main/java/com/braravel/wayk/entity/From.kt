/*
 * Groups six boolean flags, which its field comments describe as controlling buttons, price and
 * points display.
 */
package com.braravel.wayk.entity

/**
 * As a data class, equality and copy() consider all six flags together.
 */
data class From(val showAdd: Boolean,   //是否显示添加到购物车按钮
                val showAddCart: Boolean,   //是否显示加入购物车
                val showNewOrder: Boolean,  //是否显示立即购买按钮
                val showReNewOrder: Boolean,    //是否显示立即续费按钮
                val showPrice: Boolean, //是否显示价格
                val showScore: Boolean//是否显示积分
)
