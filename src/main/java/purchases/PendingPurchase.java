/*
 * Groups a record that holds a start date, a status and a product that holds an id. Every field is
 * final. The Date is stored as given and not copied, so the caller's later changes to it show
 * here.
 */
package purchases;

import java.util.Date;

/** A purchase the app has started and not yet seen through. */
public final class PendingPurchase {
    public final Record record;
    public final PurchaseStatus status;
    public final Product product;

    public PendingPurchase(Record record, PurchaseStatus status, Product product) {
        this.record = record;
        this.status = status;
        this.product = product;
    }

    public static final class Record {
        public final Date date;

        public Record(Date date) {
            this.date = date;
        }
    }

    public static final class Product {
        public final String productId;

        public Product(String productId) {
            this.productId = productId;
        }
    }
}
