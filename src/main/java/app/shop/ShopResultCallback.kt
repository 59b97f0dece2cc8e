package app.shop

import functions.Callback
import picture.PictureManager

/** Runs when the shop's result panel has hidden itself: the shown items are taken out of the result list. */
class ShopResultCallback(val shop: ShopScene, val manager: PictureManager) : Callback<Any> {
    override fun invoke() {
        shop.resultList.clearItems(manager)
    }
}
