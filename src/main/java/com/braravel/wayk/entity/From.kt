package com.braravel.wayk.entity

/**
 * Holds only visibility flags; the class itself enforces no rule between them.
 */
data class From(val ShowAdd: Boolean,   //是否显示添加到购物车按钮
                val ShowAddCart: Boolean,   //是否显示加入购物车
                val ShowNewOrder: Boolean,  //是否显示立即购买按钮
                val ShowReNewOrder: Boolean,    //是否显示立即续费按钮
                val ShowPrice: Boolean, //是否显示价格
                val ShowScore: Boolean//是否显示积分
)
