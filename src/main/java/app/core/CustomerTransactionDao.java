/*
 * Declares data access for customers, products, transactions and transaction items, on top of
 * TransactionDao. It covers bulk deletes, lookups by id or raw name, and inserts of single rows or
 * lists. It also covers category and confidence updates and Flow streams that observe transactions
 * and items.
 */
package app.core;

import com.example.rfmanalytics.data.Customer;
import com.example.rfmanalytics.data.entities.ProductEntity;
import com.example.rfmanalytics.data.entities.TransactionEntity;
import com.example.rfmanalytics.data.entities.TransactionItemEntity;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Methods taking a continuation last are suspending, and the Object they return is either the
 * result or the suspension marker. The Flow methods return at once.
 */
public interface CustomerTransactionDao extends TransactionDao {
    Object deleteAllCustomers(Continuation continuation);

    Object deleteAllProducts(Continuation continuation);

    Object deleteAllTransactionItems(Continuation continuation);

    Object deleteAllTransactions(Continuation continuation);

    Object getAllCustomers(Continuation continuation);

    Object getAllProducts(Continuation continuation);

    Object getAllTransactionItems(Continuation continuation);

    Object getAllTransactionItemsUnlimited(Continuation continuation);

    Object getAllTransactions(Continuation continuation);

    Object getCustomerById(long id, Continuation continuation);

    Object getItemById(long id, Continuation continuation);

    Object getItemsForTransaction(long transactionId, Continuation continuation);

    Object getLowConfidenceItems(Continuation continuation);

    Object getProductByRawName(String rawName, Continuation continuation);

    Object insertCustomer(Customer customer, Continuation continuation);

    /**
     * The list parameters are raw types, so the compiler does not check their element types.
     */
    Object insertCustomers(List customers, Continuation continuation);

    Object insertProduct(ProductEntity productEntity, Continuation continuation);

    Object insertTransaction(TransactionEntity transactionEntity, Continuation continuation);

    Object insertTransactionItem(TransactionItemEntity transactionItemEntity, Continuation continuation);

    Object insertTransactionItems(List items, Continuation continuation);

    Object insertTransactions(List transactions, Continuation continuation);

    Flow observeLatestTransactionItems();

    Flow observeTransactions();

    Flow observeTransactionsByCustomer(long customerId);

    /**
     * categoryId is a nullable Long, while confidence is a primitive double and must always be
     * given.
     */
    Object updateItemCategory(long id, Long categoryId, double confidence, Continuation continuation);

    /**
     * Matches by raw name rather than id, so it can change several items in one call.
     */
    Object updateItemsByRawName(String rawName, Long categoryId, double confidence, Continuation continuation);

    Object updateProductCategory(long id, Long categoryId, Continuation continuation);

    /**
     * Like the item version, this matches products by raw name, but it sets only the category,
     * with no confidence.
     */
    Object updateProductCategoryByRawName(String rawName, Long categoryId, Continuation continuation);
}
