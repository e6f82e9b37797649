package backend;

/**
 * Statistics of the backend replacement: daily report, cashiers, store sales ranking, member-card
 * statistics, best sellers and the login/anomaly logs, computed from the tenant's orders, cards
 * and logs.
 */
class Stats {

    static void register(Backend backend) {
    }
}
