create table if not exists student (
	id int primary key,
	name varchar(50),
	age int
);
