/*
 * Kinds of data change; builders skip transitions on NoChanges.
 */
package com.talvora.extendedcontrols.iguanaui;

enum UpdateType
{
	FullUpdate, CategoriesUpdate, ValuesUpdate, NoChanges;
}
