package app.core;

import com.example.rfmanalytics.data.Customer;
import com.example.rfmanalytics.data.entities.ProductEntity;
import com.example.rfmanalytics.data.entities.TransactionEntity;
import com.example.rfmanalytics.data.entities.TransactionItemEntity;

import java.util.List;

/**
 * Methods taking a continuation last are suspending, and the Object they return is either the
 * result or the suspension marker. The CategoryFlow methods return at once.
 */
public interface CustomerTransactionDao {
    Object deleteAllCustomers(Sk continuation);

    Object deleteAllProducts(Sk continuation);

    Object deleteAllTransactionItems(Sk continuation);

    Object deleteAllTransactions(Sk continuation);

    Object getAllCustomers(Sk continuation);

    Object getAllProducts(Sk continuation);

    Object getAllTransactionItems(Sk continuation);

    Object getAllTransactionItemsUnlimited(Sk continuation);

    Object getAllTransactions(Sk continuation);

    Object getCustomerById(long id, Sk continuation);

    Object getItemById(long id, Sk continuation);

    Object getItemsForTransaction(long transactionId, Sk continuation);

    Object getLowConfidenceItems(Sk continuation);

    Object getProductByRawName(String rawName, Sk continuation);

    Object insertCustomer(Customer customer, Sk continuation);

    Object insertCustomers(List<Customer> customers, Sk continuation);

    Object insertProduct(ProductEntity productEntity, Sk continuation);

    Object insertTransaction(TransactionEntity transactionEntity, Sk continuation);

    Object insertTransactionItem(TransactionItemEntity transactionItemEntity, Sk continuation);

    Object insertTransactionItems(List<TransactionItemEntity> items, Sk continuation);

    Object insertTransactions(List<TransactionEntity> transactions, Sk continuation);

    CategoryFlow observeLatestTransactionItems();

    CategoryFlow observeTransactions();

    CategoryFlow observeTransactionsByCustomer(long customerId);

    /**
     * categoryId is boxed and so may be null, unlike the primitive id.
     */
    Object updateItemCategory(long id, Long categoryId, double confidence, Sk continuation);

    /**
     * Updates every item sharing rawName, not just one.
     */
    Object updateItemsByRawName(String rawName, Long categoryId, double confidence, Sk continuation);

    Object updateProductCategory(long id, Long categoryId, Sk continuation);

    /**
     * Likewise updates every product matched by rawName.
     */
    Object updateProductCategoryByRawName(String rawName, Long categoryId, Sk continuation);
}
