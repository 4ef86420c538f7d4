/*
 * Holds one immutable snapshot of the main screen state in final fields set once by the
 * constructor, and gives it value semantics through equals, hashCode and toString over every
 * field. The constructor rejects null in every reference field except selectedFilterCategoryId,
 * snackbarMessage, benchmarkResult, stressTestResult, partialImportResult and
 * selectedRegularityFilter. equals and hashCode visit the fields in declaration order. A new field
 * must therefore be added to the constructor, both of those methods and toString together, or
 * equal states could hash differently. Producing a changed state means constructing a new
 * instance.
 */
package app.core;

import com.example.rfmanalytics.data.entities.BusinessType;
import com.example.rfmanalytics.domain.analytics.BenchmarkResult;
import com.example.rfmanalytics.domain.analytics.RegularityClass;
import com.example.rfmanalytics.domain.analytics.StressTestResult;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MainUiState
{
	/**
	 * Compared by reference in equals, so distinct instances with the same content count as
	 * different; hashCode calls selectedTab.hashCode() directly, which is why the constructor
	 * forbids null here.
	 */
	public final Screen selectedTab;

	/**
	 * Same rules as selectedTab: compared by reference in equals, non-null, and hashed without a
	 * null guard as the second term.
	 */
	public final com.example.rfmanalytics.data.entities.BusinessType selectedBusinessType;

	/**
	 * Both preformatted text fields are non-null and compared with String equality, so texts that
	 * differ only in spacing or case make two states unequal.
	 */
	public final String totalCustomersText;

	public final String totalRevenueText;

	/**
	 * Plain int compared with != in equals; no range is enforced, so any count is stored as given.
	 */
	public final int totalReceiptsCount;

	/**
	 * Compared with Double.compare instead of ==, so a NaN here equals another NaN while 0.0 and
	 * -0.0 count as different; avgCategorizationAccuracyPercent below follows the same rule.
	 */
	public final double regularRevenueSharePercent;

	public final double avgCategorizationAccuracyPercent;

	/**
	 * Raw List fields are compared element by element and in order through List.equals, so the
	 * same items in another order make two states unequal; every list field is non-null.
	 */
	public final List segments;

	public final List matrixCounts;

	public final List categories;

	/**
	 * The only nullable boxed number: in equals null matches only null, otherwise Long.equals is
	 * used, so two separately boxed values of 5 still match; a null adds 0 to the hash.
	 */
	public final Long selectedFilterCategoryId;

	public final List transactionItems;

	/**
	 * Flag compared with != and folded into the hash right after transactionItems.
	 */
	public final boolean isImporting;

	/**
	 * Nullable: a null message equals only another null and adds 0 to the hash.
	 */
	public final String snackbarMessage;

	/**
	 * Both confidence bounds are compared with Float.compare, so NaN equals NaN and 0.0f differs
	 * from -0.0f, and both are hashed with Float.hashCode.
	 */
	public final float confidenceMinPercent;

	public final float confidenceMaxPercent;

	public final List uncertainTransactionItems;

	/**
	 * The three r counts and the three store counts below are plain ints, each compared with !=
	 * and each hashed in its own step, in the order r1, r2, r3, then store r1, r2, r3.
	 */
	public final int r1Count;

	public final int r2Count;

	public final int r3Count;

	public final List purchasePatterns;

	public final int storeR1Count;

	public final int storeR2Count;

	public final int storeR3Count;

	public final List storeProductPatterns;

	public final List categoryLiftAssociations;

	/**
	 * Nullable: Intrinsics.areEqual treats two nulls as equal and a null against a result as
	 * unequal; a null adds 0 to the hash.
	 */
	public final com.example.rfmanalytics.domain.analytics.BenchmarkResult benchmarkResult;

	/**
	 * This flag and isStressTesting, isLoading, showOnboardingDialog, isDarkTheme and isPro are
	 * all compared with != and hashed one after another.
	 */
	public final boolean isBenchmarking;

	/**
	 * Nullable like benchmarkResult, with the same null handling in equals and hashCode.
	 */
	public final com.example.rfmanalytics.domain.analytics.StressTestResult stressTestResult;

	public final boolean isStressTesting;

	public final boolean isLoading;

	public final boolean showOnboardingDialog;

	public final boolean isDarkTheme;

	public final boolean isPro;

	/**
	 * Nullable; checked with Intrinsics.areEqual and adds 0 to the hash when null.
	 */
	public final FreeChequeSource partialImportResult;

	/**
	 * The three revenue amounts use Double.compare in equals, with the same NaN and signed-zero
	 * behaviour as the percentage fields.
	 */
	public final double totalRevenueAmount;

	public final double cardRevenueAmount;

	public final double anonymousRevenueAmount;

	public final int anonymousReceiptsCount;

	public final int cardReceiptsCount;

	public final int identifiedCustomersCount;

	public final String analysisPeriodText;

	/**
	 * A primitive long compared with != and hashed through Hashing.hashLong right after
	 * analysisPeriodText.
	 */
	public final long referenceEpochDay;

	public final int totalItemsCount;

	public final int categorizedItemsCount;

	public final int manuallyVerifiedItemsCount;

	public final List anonymousTopProducts;

	public final List anonymousCategoryBreakdown;

	public final List allRfmCustomers;

	public final List lastAutoCategorizedItems;

	public final String receiptsSearchQuery;

	/**
	 * Compared by reference like selectedTab and hashed without a null guard, so it must be
	 * non-null; cyclesViewMode follows the same rules.
	 */
	public final ReceiptsSortOrder receiptsSortOrder;

	public final CyclesViewMode cyclesViewMode;

	public final String cyclesSearchQuery;

	/**
	 * Nullable and compared with ==, so only the same instance or two nulls match; as the last
	 * field its hash is added without a further multiply by 31.
	 */
	public final com.example.rfmanalytics.domain.analytics.RegularityClass selectedRegularityFilter;

	/**
	 * Every null check runs before any field is assigned, so a null in a checked parameter throws
	 * with that parameter's name and no instance is built; the six unchecked reference parameters
	 * may be null.
	 */
	public MainUiState(final Screen selectedTab, final com.example.rfmanalytics.data.entities.BusinessType selectedBusinessType, final String totalCustomersText, final String totalRevenueText, final int totalReceiptsCount, final double regularRevenueSharePercent, final double avgCategorizationAccuracyPercent, final List segments, final List matrixCounts, final List categories, final Long selectedFilterCategoryId, final List transactionItems, final boolean isImporting, final String snackbarMessage, final float confidenceMinPercent, final float confidenceMaxPercent, final List uncertainTransactionItems, final int r1Count, final int r2Count, final int r3Count, final List purchasePatterns, final int storeR1Count, final int storeR2Count, final int storeR3Count, final List storeProductPatterns, final List categoryLiftAssociations, final com.example.rfmanalytics.domain.analytics.BenchmarkResult benchmarkResult, final boolean isBenchmarking, final com.example.rfmanalytics.domain.analytics.StressTestResult stressTestResult, final boolean isStressTesting, final boolean isLoading, final boolean showOnboardingDialog, final boolean isDarkTheme, final boolean isPro, final FreeChequeSource partialImportResult, final double totalRevenueAmount, final double cardRevenueAmount, final double anonymousRevenueAmount, final int anonymousReceiptsCount, final int cardReceiptsCount, final int identifiedCustomersCount, final String analysisPeriodText, final long referenceEpochDay, final int totalItemsCount, final int categorizedItemsCount, final int manuallyVerifiedItemsCount, final List anonymousTopProducts, final List anonymousCategoryBreakdown, final List allRfmCustomers, final List lastAutoCategorizedItems, final String receiptsSearchQuery, final ReceiptsSortOrder receiptsSortOrder, final CyclesViewMode cyclesViewMode, final String cyclesSearchQuery, final com.example.rfmanalytics.domain.analytics.RegularityClass selectedRegularityFilter)
	{
		super();

		Intrinsics.checkNotNullParameter(selectedTab, "selectedTab");
		Intrinsics.checkNotNullParameter(selectedBusinessType, "selectedBusinessType");
		Intrinsics.checkNotNullParameter(totalCustomersText, "totalCustomersText");
		Intrinsics.checkNotNullParameter(totalRevenueText, "totalRevenueText");
		Intrinsics.checkNotNullParameter(segments, "segments");
		Intrinsics.checkNotNullParameter(matrixCounts, "matrixCounts");
		Intrinsics.checkNotNullParameter(categories, "categories");
		Intrinsics.checkNotNullParameter(transactionItems, "transactionItems");
		Intrinsics.checkNotNullParameter(uncertainTransactionItems, "uncertainTransactionItems");
		Intrinsics.checkNotNullParameter(purchasePatterns, "purchasePatterns");
		Intrinsics.checkNotNullParameter(storeProductPatterns, "storeProductPatterns");
		Intrinsics.checkNotNullParameter(categoryLiftAssociations, "categoryLiftAssociations");
		Intrinsics.checkNotNullParameter(analysisPeriodText, "analysisPeriodText");
		Intrinsics.checkNotNullParameter(anonymousTopProducts, "anonymousTopProducts");
		Intrinsics.checkNotNullParameter(anonymousCategoryBreakdown, "anonymousCategoryBreakdown");
		Intrinsics.checkNotNullParameter(allRfmCustomers, "allRfmCustomers");
		Intrinsics.checkNotNullParameter(lastAutoCategorizedItems, "lastAutoCategorizedItems");
		Intrinsics.checkNotNullParameter(receiptsSearchQuery, "receiptsSearchQuery");
		Intrinsics.checkNotNullParameter(receiptsSortOrder, "receiptsSortOrder");
		Intrinsics.checkNotNullParameter(cyclesViewMode, "cyclesViewMode");
		Intrinsics.checkNotNullParameter(cyclesSearchQuery, "cyclesSearchQuery");
		this.selectedTab = selectedTab;
		this.selectedBusinessType = selectedBusinessType;
		this.totalCustomersText = totalCustomersText;
		this.totalRevenueText = totalRevenueText;
		this.totalReceiptsCount = totalReceiptsCount;
		this.regularRevenueSharePercent = regularRevenueSharePercent;
		this.avgCategorizationAccuracyPercent = avgCategorizationAccuracyPercent;
		this.segments = segments;
		this.matrixCounts = matrixCounts;
		this.categories = categories;
		this.selectedFilterCategoryId = selectedFilterCategoryId;
		this.transactionItems = transactionItems;
		this.isImporting = isImporting;
		this.snackbarMessage = snackbarMessage;
		this.confidenceMinPercent = confidenceMinPercent;
		this.confidenceMaxPercent = confidenceMaxPercent;
		this.uncertainTransactionItems = uncertainTransactionItems;
		this.r1Count = r1Count;
		this.r2Count = r2Count;
		this.r3Count = r3Count;
		this.purchasePatterns = purchasePatterns;
		this.storeR1Count = storeR1Count;
		this.storeR2Count = storeR2Count;
		this.storeR3Count = storeR3Count;
		this.storeProductPatterns = storeProductPatterns;
		this.categoryLiftAssociations = categoryLiftAssociations;
		this.benchmarkResult = benchmarkResult;
		this.isBenchmarking = isBenchmarking;
		this.stressTestResult = stressTestResult;
		this.isStressTesting = isStressTesting;
		this.isLoading = isLoading;
		this.showOnboardingDialog = showOnboardingDialog;
		this.isDarkTheme = isDarkTheme;
		this.isPro = isPro;
		this.partialImportResult = partialImportResult;
		this.totalRevenueAmount = totalRevenueAmount;
		this.cardRevenueAmount = cardRevenueAmount;
		this.anonymousRevenueAmount = anonymousRevenueAmount;
		this.anonymousReceiptsCount = anonymousReceiptsCount;
		this.cardReceiptsCount = cardReceiptsCount;
		this.identifiedCustomersCount = identifiedCustomersCount;
		this.analysisPeriodText = analysisPeriodText;
		this.referenceEpochDay = referenceEpochDay;
		this.totalItemsCount = totalItemsCount;
		this.categorizedItemsCount = categorizedItemsCount;
		this.manuallyVerifiedItemsCount = manuallyVerifiedItemsCount;
		this.anonymousTopProducts = anonymousTopProducts;
		this.anonymousCategoryBreakdown = anonymousCategoryBreakdown;
		this.allRfmCustomers = allRfmCustomers;
		this.lastAutoCategorizedItems = lastAutoCategorizedItems;
		this.receiptsSearchQuery = receiptsSearchQuery;
		this.receiptsSortOrder = receiptsSortOrder;
		this.cyclesViewMode = cyclesViewMode;
		this.cyclesSearchQuery = cyclesSearchQuery;
		this.selectedRegularityFilter = selectedRegularityFilter;
	}

	/**
	 * Walks the fields in declaration order through nested branches and stops at the first
	 * mismatch with bl false; bl ends true only when every field matches. The field order mirrors
	 * hashCode, which keeps the two consistent.
	 */
	@Override
	public final boolean equals(final Object other)
	{
		boolean bl;

		// The same reference short-circuits to true without reading any field.
		if(this != other)
		{
			// instanceof is false for null, so equals(null) returns false without a separate null
			// check.
			if(!(other instanceof MainUiState))
			{
				bl = false;
			} else
			{
				final MainUiState mainUiState = (MainUiState) other;

				final Screen mainTab = mainUiState.selectedTab;

				// Reference comparison: two different objects with equal content still make the
				// states unequal.
				if(this.selectedTab != mainTab)
					bl = false;
					else if(this.selectedBusinessType
				!= mainUiState.selectedBusinessType)
					bl = false;
					else
				{
					final String string1 = totalCustomersText;

					final String string2 = mainUiState.totalCustomersText;

					// Intrinsics.areEqual is null-safe: null matches only null, otherwise it calls
					// equals on the first argument.
					if(!Intrinsics.areEqual(string1, string2))
						bl = false;
						else
					{
						final String string3 = totalRevenueText;

						final String string4 = mainUiState.totalRevenueText;

						if(!Intrinsics.areEqual(string3, string4))
							bl = false;
							else
						{
							final int n = totalReceiptsCount;

							final int n2 = mainUiState.totalReceiptsCount;

							if(n != n2)
								bl = false;
								else if(Double.compare(regularRevenueSharePercent, mainUiState.regularRevenueSharePercent) != 0)
								bl = false;
								else if(Double.compare(avgCategorizationAccuracyPercent, mainUiState.avgCategorizationAccuracyPercent) != 0)
								bl = false;
								else
							{
								final List segments1 = segments;

								final List segments2 = mainUiState.segments;

								// The result is stored in bl and then tested; the false branch
								// only sets bl false again, so both paths leave bl matching the
								// list comparison.
								bl = Intrinsics.areEqual(segments1, segments2);

								if(!bl)
									bl = false;
									else
								{
									final List matrixCounts1 = matrixCounts;

									final List matrixCounts2 = mainUiState.matrixCounts;

									if(!Intrinsics.areEqual(matrixCounts1, matrixCounts2))
										bl = false;
										else
									{
										final List categories1 = categories;

										final List categories2 = mainUiState.categories;

										if(!Intrinsics.areEqual(categories1, categories2))
											bl = false;
											else
										{
											final Long filterId1 = selectedFilterCategoryId;

											final Long filterId2 = mainUiState.selectedFilterCategoryId;

											if(!Intrinsics.areEqual(filterId1, filterId2))
												bl = false;
												else
											{
												final List transactionItems1 = transactionItems;
												final List transactionItems2 = mainUiState.transactionItems;
												if(!Intrinsics.areEqual(transactionItems1, transactionItems2))
													bl = false;
												else
												{
													final boolean isImporting1 = isImporting;
													final boolean isImporting2 = mainUiState.isImporting;
													if(isImporting1 != isImporting2)
														bl = false;
													else
													{
														final String msg1 = snackbarMessage;

														final String msg2 = mainUiState.snackbarMessage;

														if(!Intrinsics.areEqual(msg1, msg2))
															bl = false;
														else if(Float.compare(confidenceMinPercent, mainUiState.confidenceMinPercent) != 0)
															bl = false;
														else if(Float.compare(confidenceMaxPercent, mainUiState.confidenceMaxPercent) != 0)
															bl = false;
														else
														{
															final List uncertain1 = uncertainTransactionItems;

															final List uncertain2 = mainUiState.uncertainTransactionItems;

															if(!Intrinsics.areEqual(uncertain1, uncertain2))
																bl = false;
															else
															{
																final int r1C1 = r1Count;
																final int r1C2 = mainUiState.r1Count;
																if(r1C1 != r1C2)
																	bl = false;
																else
																{
																	final int r2C1 = r2Count;

																	final int r2C2 = mainUiState.r2Count;

																	if(r2C1 != r2C2)
																		bl = false;
																	else
																	{
																		final int r3C1 = r3Count;
																		final int r3C2 = mainUiState.r3Count;
																		if(r3C1 != r3C2)
																			bl = false;
																		else
																		{
																			final List purchasePatterns1 = purchasePatterns;

																			final List purchasePatterns2 = mainUiState.purchasePatterns;

																			if(!Intrinsics.areEqual(purchasePatterns1, purchasePatterns2))
																				bl = false;
																			else

																			{
																				final int storeR11 = storeR1Count;

																				final int storeR12 = mainUiState.storeR1Count;

																				if(storeR11 != storeR12)
																					bl = false;
																				else
																				{
																					final int storeR21 = storeR2Count;

																					final int storeR22 = mainUiState.storeR2Count;

																					if(storeR21 != storeR22)
																						bl = false;
																					else
																					{
																						final int storeR31 = storeR3Count;
																						final int storeR32 = mainUiState.storeR3Count;
																						if(storeR31 != storeR32)
																							bl = false;
																						else
																						{
																							final List storeProducts1 = storeProductPatterns;

																							final List storeProducts2 = mainUiState.storeProductPatterns;

																							if(!Intrinsics.areEqual(storeProducts1, storeProducts2))
																								bl = false;
																							else
																							{
																								final List catLift1 = categoryLiftAssociations;

																								final List catLift2 = mainUiState.categoryLiftAssociations;

																								if(!Intrinsics.areEqual(catLift1, catLift2))
																									bl = false;
																								else
																								{
																									final BenchmarkResult benchmarkResult1 = benchmarkResult;

																									final BenchmarkResult benchmarkResult2 = mainUiState.benchmarkResult;

																									if(!Intrinsics.areEqual(benchmarkResult1, benchmarkResult2))
																										bl = false;
																									else
																									{
																										final boolean benchmarking1 = isBenchmarking;
																										final boolean benchmarking2 = mainUiState.isBenchmarking;
																										if(benchmarking1 != benchmarking2)
																											bl = false;
																										else
																										{
																											final StressTestResult stressTestResult1 = stressTestResult;

																											final StressTestResult stressTestResult2 = mainUiState.stressTestResult;

																											if(!Intrinsics.areEqual(stressTestResult1, stressTestResult2))
																												bl = false;
																											else
																											{
																												final boolean stressTesting1 = isStressTesting;
																												final boolean stressTesting2 = mainUiState.isStressTesting;
																												if(stressTesting1 != stressTesting2)
																													bl = false;
																												else
																												{
																													final boolean loading1 = isLoading;
																													final boolean loading2 = mainUiState.isLoading;
																													if(loading1 != loading2)
																														bl = false;
																													else
																													{
																														final boolean onboarding1 = showOnboardingDialog;
																														final boolean onboarding2 = mainUiState.showOnboardingDialog;
																														if(onboarding1 != onboarding2)
																															bl = false;
																														else
																														{
																															final boolean dark1 = isDarkTheme;
																															final boolean dark2 = mainUiState.isDarkTheme;
																															if(dark1 != dark2)
																																bl = false;
																															else
																															{
																																final boolean isPro1 = isPro;
																																final boolean isPro2 = mainUiState.isPro;
																																if(isPro1 != isPro2)
																																	bl = false;
																																else
																																{
																																	final FreeChequeSource partialImportResult1 = partialImportResult;
																																	final FreeChequeSource partialImportResult2 = mainUiState.partialImportResult;
																																	if(!Intrinsics.areEqual(partialImportResult1, partialImportResult2))
																																		bl = false;
																																	else if(Double.compare(totalRevenueAmount, mainUiState.totalRevenueAmount) != 0)
																																		bl = false;
																																	else if(Double.compare(cardRevenueAmount, mainUiState.cardRevenueAmount) != 0)
																																		bl = false;
																																	else if(Double.compare(anonymousRevenueAmount, mainUiState.anonymousRevenueAmount) != 0)
																																		bl = false;
																																	else
																																	{
																																		final int anonCount1 = anonymousReceiptsCount;
																																		final int anonCount2 = mainUiState.anonymousReceiptsCount;
																																		if(anonCount1 != anonCount2)
																																			bl = false;
																																		else
																																		{
																																			final int idCount1 = cardReceiptsCount;
																																			final int idCount2 = mainUiState.cardReceiptsCount;
																																			if(idCount1 != idCount2)
																																				bl = false;
																																			else
																																			{
																																				final int custCount1 = identifiedCustomersCount;
																																				final int custCount2 = mainUiState.identifiedCustomersCount;
																																				if(custCount1 != custCount2)
																																					bl = false;
																																				else
																																				{
																																					final String period1 = analysisPeriodText;
																																					final String period2 = mainUiState.analysisPeriodText;
																																					if(!Intrinsics.areEqual(period1, period2))
																																						bl = false;
																																					else if(referenceEpochDay != mainUiState.referenceEpochDay)
																																						bl = false;
																																					else
																																					{
																																						final int itemsTotal1 = totalItemsCount;
																																						final int itemsTotal2 = mainUiState.totalItemsCount;
																																						if(itemsTotal1 != itemsTotal2)
																																							bl = false;
																																						else
																																						{
																																							final int itemsCat1 = categorizedItemsCount;
																																							final int itemsCat2 = mainUiState.categorizedItemsCount;
																																							if(itemsCat1 != itemsCat2)
																																								bl = false;
																																							else
																																							{
																																								final int itemsMan1 = manuallyVerifiedItemsCount;
																																								final int itemsMan2 = mainUiState.manuallyVerifiedItemsCount;
																																								if(itemsMan1 != itemsMan2)
																																									bl = false;
																																								else
																																								{
																																									final List anonProducts1 = anonymousTopProducts;
																																									final List anonProducts2 = mainUiState.anonymousTopProducts;
																																									if(!Intrinsics.areEqual(anonProducts1, anonProducts2))
																																										bl = false;
																																									else
																																									{
																																										final List anonCat1 = anonymousCategoryBreakdown;
																																										final List anonCat2 = mainUiState.anonymousCategoryBreakdown;
																																										if(!Intrinsics.areEqual(anonCat1, anonCat2))
																																											bl = false;
																																										else
																																										{
																																											final List rfm1 = allRfmCustomers;
																																											final List rfm2 = mainUiState.allRfmCustomers;
																																											if(!Intrinsics.areEqual(rfm1, rfm2))
																																												bl = false;
																																											else
																																											{
																																												final List autoCat1 = lastAutoCategorizedItems;
																																												final List autoCat2 = mainUiState.lastAutoCategorizedItems;
																																												if(!Intrinsics.areEqual(autoCat1, autoCat2))
																																													bl = false;
																																												else
																																												{
																																													final String search1 = receiptsSearchQuery;
																																													final String search2 = mainUiState.receiptsSearchQuery;
																																													if(!Intrinsics.areEqual(search1, search2))
																																														bl = false;
																																													else
																																													{
																																														final ReceiptsSortOrder sort1 = receiptsSortOrder;
																																														final ReceiptsSortOrder sort2 = mainUiState.receiptsSortOrder;
																																														// Compared by reference; the constructor guarantees
																																														// that neither side is null.
																																														if(sort1 != sort2)
																																															bl = false;
																																														else if(cyclesViewMode != mainUiState.cyclesViewMode)
																																															bl = false;
																																														else if(!Intrinsics.areEqual(cyclesSearchQuery, mainUiState.cyclesSearchQuery))
																																															bl = false;
																																														else
																																														{
																																															// The last comparison assigns bl directly, so once
																																															// every earlier field has matched its result is the
																																															// method's result.
																																															bl = selectedRegularityFilter
																																																	== mainUiState.selectedRegularityFilter;
																																														}
																																													}
																																												}
																																											}
																																										}
																																									}
																																								}
																																							}
																																						}
																																					}
																																				}
																																			}
																																		}
																																	}
																																}
																															}
																														}
																													}
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		} else
		{
			// Reached only when this and other are the same reference.
			bl = true;
		}

		return bl;
	}

	/**
	 * Folds every field into one int in the same order that equals compares them, multiplying the
	 * running value by 31 between fields, with 0 added for a null nullable field. Equal states
	 * hash alike as long as each Hashing helper agrees with the equality used for its field.
	 */
	@Override
	public final int hashCode()
	{
		// Non-null fields are hashed with no null check; the constructor's checks are what make
		// these calls succeed.
		int matches = this.selectedTab.hashCode() * 31;

		matches = (selectedBusinessType.hashCode() + matches) * 31;

		// The Hashing helpers take their arguments in different orders: hashString, hashBoolean
		// and hashLong take the running value first, while hashInt, hashDouble and hashList take
		// the field value first; match the right order when adding a field.
		int result2 = Hashing.hashString(Hashing.hashString(matches, 31, totalCustomersText), 31, totalRevenueText);
		result2 = Hashing.hashInt(totalReceiptsCount, result2, 31);
		result2 = Hashing.hashDouble(regularRevenueSharePercent, result2, 31);
		result2 = Hashing.hashDouble(avgCategorizationAccuracyPercent, result2, 31);
		result2 = Hashing.hashList(segments, result2, 31);
		result2 = Hashing.hashList(matrixCounts, result2, 31);
		result2 = Hashing.hashList(categories, result2, 31);

		final Long filterId = selectedFilterCategoryId;
		int filterHash = 0;
		// Inline null guard: a null id contributes 0, otherwise the boxed Long's hashCode.
		if(filterId == null)
			filterHash = 0;
			else
			filterHash = filterId.hashCode();

		// Worked example: with result2 at 10 and a null filter id, this gives (10 + 0) * 31 = 310;
		// larger values wrap around in int arithmetic.
		result2 = (result2 + filterHash) * 31;
		result2 = Hashing.hashBoolean(Hashing.hashList(transactionItems, result2, 31), 31, isImporting);

		final String msg = snackbarMessage;

		int msgHash = 0;

		if(msg == null)
			msgHash = 0;
			else
			msgHash = msg.hashCode();

		result2 = (result2 + msgHash) * 31;
		// Float.hashCode is used directly for both confidence bounds, each followed by a multiply
		// by 31.
		result2 = (Float.hashCode(confidenceMinPercent) + result2) * 31;
		result2 = (Float.hashCode(confidenceMaxPercent) + result2) * 31;
		result2 = Hashing.hashList(uncertainTransactionItems, result2, 31);
		result2 = Hashing.hashInt(r1Count, result2, 31);
		result2 = Hashing.hashInt(r2Count, result2, 31);
		result2 = Hashing.hashInt(r3Count, result2, 31);
		result2 = Hashing.hashList(purchasePatterns, result2, 31);
		result2 = Hashing.hashInt(storeR1Count, result2, 31);
		result2 = Hashing.hashInt(storeR2Count, result2, 31);
		result2 = Hashing.hashInt(storeR3Count, result2, 31);
		result2 = Hashing.hashList(storeProductPatterns, result2, 31);
		result2 = Hashing.hashList(categoryLiftAssociations, result2, 31);

		final BenchmarkResult b = benchmarkResult;

		int bHash;
		if(b == null)
		{
			bHash = 0;
		} else
		{
			bHash = b.hashCode();
		}

		// The benchmark hash is added and the sum multiplied by 31 before isBenchmarking is folded
		// in, keeping the field order of equals.
		result2 = Hashing.hashBoolean((result2 + bHash) * 31, 31, isBenchmarking);
		final StressTestResult s = stressTestResult;

		int sHash;
		if(s == null)
		{
			sHash = 0;
		} else
		{
			sHash = s.hashCode();
		}

		// The running value moves into matchesLoading for the five boolean flags and returns to
		// result2 with partialImportResult.
		int matchesLoading = Hashing.hashBoolean((result2 + sHash) * 31, 31, isStressTesting);
		matchesLoading = Hashing.hashBoolean(matchesLoading, 31, isLoading);
		matchesLoading = Hashing.hashBoolean(matchesLoading, 31, showOnboardingDialog);
		matchesLoading = Hashing.hashBoolean(matchesLoading, 31, isDarkTheme);
		matchesLoading = Hashing.hashBoolean(matchesLoading, 31, isPro);
		final FreeChequeSource pr = partialImportResult;

		int prHash = 0;
		if(pr == null)
			prHash = 0;
			else
			prHash = pr.hashCode();

		result2 = (matchesLoading + prHash) * 31;
		result2 = Hashing.hashDouble(totalRevenueAmount, result2, 31);
		result2 = Hashing.hashDouble(cardRevenueAmount, result2, 31);
		result2 = Hashing.hashDouble(anonymousRevenueAmount, result2, 31);
		result2 = Hashing.hashInt(anonymousReceiptsCount, result2, 31);
		result2 = Hashing.hashInt(cardReceiptsCount, result2, 31);
		result2 = Hashing.hashInt(identifiedCustomersCount, result2, 31);
		// analysisPeriodText is folded in first and referenceEpochDay second, matching their order
		// in equals.
		result2 = Hashing.hashLong(Hashing.hashString(result2, 31, analysisPeriodText), 31, referenceEpochDay);
		result2 = Hashing.hashInt(totalItemsCount, result2, 31);
		result2 = Hashing.hashInt(categorizedItemsCount, result2, 31);
		result2 = Hashing.hashInt(manuallyVerifiedItemsCount, result2, 31);
		result2 = Hashing.hashList(anonymousTopProducts, result2, 31);
		result2 = Hashing.hashList(anonymousCategoryBreakdown, result2, 31);
		result2 = Hashing.hashList(allRfmCustomers, result2, 31);
		result2 = Hashing.hashString(Hashing.hashList(lastAutoCategorizedItems, result2, 31), 31, receiptsSearchQuery);
		// receiptsSortOrder and cyclesViewMode are hashed inline without a null guard, relying on
		// the constructor's non-null checks.
		result2 = (receiptsSortOrder.hashCode() + result2) * 31;
		result2 = Hashing.hashString((cyclesViewMode.hashCode() + result2) * 31, 31, cyclesSearchQuery);
		final RegularityClass rc = selectedRegularityFilter;
		int rcHash = 0;
		if(rc == null)
			rcHash = 0;
			else
			rcHash = rc.hashCode();

		// The final field is added without multiplying by 31, so a null selectedRegularityFilter
		// leaves the running value unchanged.
		result2 = result2 + rcHash;
		return result2;
	}

	/**
	 * Lists every field in declaration order as MainUiState(name=value, ...); string concatenation
	 * prints null fields as null and calls toString on each list and nested object.
	 */
	@Override
	public final String toString()
	{
		return "MainUiState(selectedTab=" + selectedTab + ", selectedBusinessType=" + selectedBusinessType + ", totalCustomersText=" + totalCustomersText + ", totalRevenueText=" + totalRevenueText + ", totalReceiptsCount=" + totalReceiptsCount + ", regularRevenueSharePercent=" + regularRevenueSharePercent + ", avgCategorizationAccuracyPercent=" + avgCategorizationAccuracyPercent + ", segments=" + segments + ", matrixCounts=" + matrixCounts + ", categories=" + categories + ", selectedFilterCategoryId=" + selectedFilterCategoryId + ", transactionItems=" + transactionItems + ", isImporting=" + isImporting + ", snackbarMessage=" + snackbarMessage + ", confidenceMinPercent=" + confidenceMinPercent + ", confidenceMaxPercent=" + confidenceMaxPercent + ", uncertainTransactionItems=" + uncertainTransactionItems + ", r1Count=" + r1Count + ", r2Count=" + r2Count + ", r3Count=" + r3Count + ", purchasePatterns=" + purchasePatterns + ", storeR1Count=" + storeR1Count + ", storeR2Count=" + storeR2Count + ", storeR3Count=" + storeR3Count + ", storeProductPatterns=" + storeProductPatterns + ", categoryLiftAssociations=" + categoryLiftAssociations + ", benchmarkResult=" + benchmarkResult + ", isBenchmarking=" + isBenchmarking + ", stressTestResult=" + stressTestResult + ", isStressTesting=" + isStressTesting + ", isLoading=" + isLoading + ", showOnboardingDialog=" + showOnboardingDialog + ", isDarkTheme=" + isDarkTheme + ", isPro=" + isPro + ", partialImportResult=" + partialImportResult + ", totalRevenueAmount=" + totalRevenueAmount + ", cardRevenueAmount=" + cardRevenueAmount + ", anonymousRevenueAmount=" + anonymousRevenueAmount + ", anonymousReceiptsCount=" + anonymousReceiptsCount + ", cardReceiptsCount=" + cardReceiptsCount + ", identifiedCustomersCount=" + identifiedCustomersCount + ", analysisPeriodText=" + analysisPeriodText + ", referenceEpochDay=" + referenceEpochDay + ", totalItemsCount=" + totalItemsCount + ", categorizedItemsCount=" + categorizedItemsCount + ", manuallyVerifiedItemsCount=" + manuallyVerifiedItemsCount + ", anonymousTopProducts=" + anonymousTopProducts + ", anonymousCategoryBreakdown=" + anonymousCategoryBreakdown + ", allRfmCustomers=" + allRfmCustomers + ", lastAutoCategorizedItems=" + lastAutoCategorizedItems + ", receiptsSearchQuery=" + receiptsSearchQuery + ", receiptsSortOrder=" + receiptsSortOrder + ", cyclesViewMode=" + cyclesViewMode + ", cyclesSearchQuery=" + cyclesSearchQuery + ", selectedRegularityFilter=" + selectedRegularityFilter + ")";
	}
}
