package app.main;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

import space.garrarex.app.data.models.Category;

/**
 * Empty subclass allowing to get type of list
 */
public final class CategoryListType extends TypeToken<ArrayList<Category>> {

}
