/*
 * Stand-in of the host app runtime (com.artech) for this project's build, example and tests:
 * only what the chart controls call, and what the example and the tests fill it with.
 */
package com.artech.controllers;

import com.artech.base.model.Entity;

import java.util.List;

/**
 * The data a panel hands a grid: its rows and the panel's own entity, holding its variables.
 */
public class ViewData
{
	private final List<Entity> mEntities;
	private final Entity mSingleEntity;

	public ViewData(List<Entity> entities, Entity singleEntity)
	{
		mEntities = entities;
		mSingleEntity = singleEntity;
	}

	public int getCount()
	{
		return mEntities.size();
	}

	public List<Entity> getEntities()
	{
		return mEntities;
	}

	public Entity getSingleEntity()
	{
		return mSingleEntity;
	}
}
