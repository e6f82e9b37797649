package backend;

/**
 * Goods of the backend replacement: goods, categories, suppliers and warehouses, and the goods
 * analyses (goodscount/) computed from the orders and the stock ledger.
 */
class Goods {

    static void register(Backend backend) {
    }
}
