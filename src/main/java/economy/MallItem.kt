package economy

/** An item of the coin shop with its price; the mall list gives these as [CostInfo]. */
typealias MallItem = CostInfo
